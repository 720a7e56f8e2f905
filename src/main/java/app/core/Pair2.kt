package app.core

typealias Pair2<A, B> = Pair<A, B>
