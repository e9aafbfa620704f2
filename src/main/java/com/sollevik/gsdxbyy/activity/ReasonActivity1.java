/*
 * Another empty BaseActivity subclass; it sets no content view itself.
 */
package com.sollevik.gsdxbyy.activity;

public class ReasonActivity1 extends BaseActivity {
}
