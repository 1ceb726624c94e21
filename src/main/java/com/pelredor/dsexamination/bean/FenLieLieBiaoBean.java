package com.pelredor.dsexamination.bean;

// Only AdverConBean is named, as the element type of a list AdailyListPageActivity never fills.
public class FenLieLieBiaoBean {

    public static class AdverConBean {
    }
}
