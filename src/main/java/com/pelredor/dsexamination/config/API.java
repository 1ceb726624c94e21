/*
 * Three public static base URL strings; none is final, so they can be reassigned at runtime.
 */
package com.pelredor.dsexamination.config;

public class API {

    public static String HTTP = "http://exam.example/api/";

    public static String HTTPZB = "http://203.0.113.10/medicaln/";

    public static String SHARE_HTTP = "http://exam.example/";
}
