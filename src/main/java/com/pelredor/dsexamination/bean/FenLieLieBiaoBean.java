package com.pelredor.dsexamination.bean;

public class FenLieLieBiaoBean {

    public static class AdverConBean {
    }
}
