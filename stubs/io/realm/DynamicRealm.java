/*
 * Stand-in for Realm: the untyped view of a realm a migration works on.
 */
package io.realm;

public class DynamicRealm {
}
