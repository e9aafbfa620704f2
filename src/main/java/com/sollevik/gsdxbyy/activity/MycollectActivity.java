/*
 * Activity with no behaviour of its own beyond BaseActivity's lifecycle registration.
 */
package com.sollevik.gsdxbyy.activity;

public class MycollectActivity extends BaseActivity {
}
