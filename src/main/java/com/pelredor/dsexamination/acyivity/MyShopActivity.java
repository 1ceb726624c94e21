package com.pelredor.dsexamination.acyivity;

/**
 * 商城、学历教育、分销中心：地址在 "wz" 里，页面与 KeFuActivity 相同
 */
public class MyShopActivity extends KeFuActivity {
}
