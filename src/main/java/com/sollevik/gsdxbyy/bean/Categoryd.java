/*
 * Empty bean class with no fields or methods.
 */
package com.sollevik.gsdxbyy.bean;

public class Categoryd {
}
