/*
 * Supplies a CoroutineLauncher for one of four executor qualifiers, chosen by an integer type
 * fixed at construction. The container passed to provide must already hold an Executor bound under
 * the matching qualifier; the four shared instances in the companion cover each type.
 */
package app.support

import annotations.Background
import annotations.Blocking
import annotations.Lightweight
import annotations.Ui
import app.session3.BirthDateBinding
import components.ComponentFactory
import components.QualifiedKey
import dispatch.CoroutineLauncher
import java.util.concurrent.Executor

/**
 * 実行コンテキスト別の [CoroutineLauncher] を提供する [ComponentFactory] 群。
 * 事前にバインドされた [Executor] から [CoroutineLauncher.fromExecutor] で生成する。
 */
class ExecutorProviders(@JvmField val type: Int) : ComponentFactory {
    /**
     * Types 0, 1 and 2 map to Blocking, Lightweight and Background, and every other value,
     * including 3, falls to Ui. The cast throws ClassCastException if the bound value is not an
     * Executor.
     */
    override fun provide(container: BirthDateBinding): Any {
        when (type) {
            0 -> {
                val executor = container.get(QualifiedKey(Blocking::class.java, Executor::class.java)) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            }
            1 -> {
                val executor = container.get(QualifiedKey(Lightweight::class.java, Executor::class.java)) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            }
            2 -> {
                val executor = container.get(QualifiedKey(Background::class.java, Executor::class.java)) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            }
            else -> {
                val executor = container.get(QualifiedKey(Ui::class.java, Executor::class.java)) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            }
        }
    }

    /**
     * Each constant pairs a name with the type that selects its qualifier in provide, so callers
     * need not pass raw integers.
     */
    companion object {
        @JvmField
        val BLOCKING: ExecutorProviders = ExecutorProviders(0)
        @JvmField
        val LIGHTWEIGHT: ExecutorProviders = ExecutorProviders(1)
        @JvmField
        val BACKGROUND: ExecutorProviders = ExecutorProviders(2)
        @JvmField
        val UI: ExecutorProviders = ExecutorProviders(3)
    }
}
