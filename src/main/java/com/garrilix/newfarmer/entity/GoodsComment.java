/*
 * Declares an empty class with no fields or methods and no base type other than Object.
 */
package com.garrilix.newfarmer.entity;

public class GoodsComment {
}
