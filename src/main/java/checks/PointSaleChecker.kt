package checks

/**
 * The spec MovieStateHandler keeps as its companion's defaultSpec; kind is the value it was
 * built with. Nothing in the tree reads it yet.
 */
class PointSaleChecker(val kind: Int)
