/*
 * Adds nothing to BaseActivity; it only inherits registration and titling.
 */
package com.sollevik.gsdxbyy.activity;

public class ProfessorActivity extends BaseActivity {
}
