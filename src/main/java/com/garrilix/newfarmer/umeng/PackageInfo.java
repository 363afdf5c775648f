/*
 * Declares an empty public class with no fields or methods.
 */
package com.garrilix.newfarmer.umeng;

public class PackageInfo {
}
