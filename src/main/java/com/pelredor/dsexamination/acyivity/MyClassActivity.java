package com.pelredor.dsexamination.acyivity;

/**
 * 我的班级、我的简历：地址在 "wz" 里，页面与 KeFuActivity 相同
 */
public class MyClassActivity extends KeFuActivity {
}
