/*
 * Adds no members, so an instance carries only what BaseResult defines.
 */
package com.garrilix.newfarmer.entity;

public class StoreOrderListReturn extends BaseResult {
}
