package com.garrilix.newfarmer.entity;

/**
 * The version-check reply under the name LoginActivity uses; VersionEntity holds its content.
 */
public class CheckVersionReturnClass extends VersionEntity {
}
