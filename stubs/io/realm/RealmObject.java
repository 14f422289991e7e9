/*
 * Stand-in for Realm: the base of every stored class.
 */
package io.realm;

public abstract class RealmObject {
}
