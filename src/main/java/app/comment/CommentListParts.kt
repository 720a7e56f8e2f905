package app.comment


/** A comment tab's argument readers and actions (kinds as in FragmentArgumentProvider). */
typealias CommentListFragmentAction = FragmentArgumentProvider

/** The comment tabs' list adapter. */
typealias CommentRecyclerViewAdapter = CommentAdapter
