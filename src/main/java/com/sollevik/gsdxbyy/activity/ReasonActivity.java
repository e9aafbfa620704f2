/*
 * Bare BaseActivity subclass with no layout or logic of its own.
 */
package com.sollevik.gsdxbyy.activity;

public class ReasonActivity extends BaseActivity {
}
