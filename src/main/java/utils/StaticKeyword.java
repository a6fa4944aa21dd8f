/*
 * Holds one string constant, PREF_NAME, for the classes that share it.
 */
package utils;

public class StaticKeyword {

    public static final String PREF_NAME = "SAVED";

}
