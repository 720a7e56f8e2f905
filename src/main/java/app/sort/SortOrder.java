/*
 * Names the two orderings a list can be sorted by.
 */
package app.sort;

public enum SortOrder {
    POPULARITY,

    NEWEST,
}
