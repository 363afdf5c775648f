package com.garrilix.newfarmer.entity;

/**
 * The reply of the same search-conditions call, under the name the goods list uses.
 */
public class SearchConditionsReturn extends SearchConditionReturn {
}
