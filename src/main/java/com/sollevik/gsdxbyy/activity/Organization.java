/*
 * Empty subclass of BaseActivity; registration and optional title come from the base.
 */
package com.sollevik.gsdxbyy.activity;

public class Organization extends BaseActivity {
}
