/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.pelredor.dsexamination.bean;

public class ShouYePopBean {
}
