package top.adapter

/**
 * A block's layout, as the block_type and order type strings name it.
 */
enum class TopBlockType {
    A, B, C, D, E,
}
