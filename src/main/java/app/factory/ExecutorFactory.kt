/*
 * Supplies component factories that look up an executor in the container under one of four
 * qualifiers and wrap it in an ExecutorDispatcher.
 */
package app.factory

import common.ComponentContainer

import components.ComponentFactory
import components.Qualified

import dispatchers.ExecutorDispatcher

import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread

import java.util.concurrent.Executor

public class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory {

    /**
     * Kind 0 uses Background, 1 Lightweight, 2 Blocking, and every other value UiThread; each call
     * fetches the executor and makes a new ExecutorDispatcher.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        0 -> ExecutorDispatcher(
            container.getQualified(Qualified(Background::class.java, Executor::class.java)) as Executor,
        )
        1 -> ExecutorDispatcher(
            container.getQualified(Qualified(Lightweight::class.java, Executor::class.java)) as Executor,
        )
        2 -> ExecutorDispatcher(
            container.getQualified(Qualified(Blocking::class.java, Executor::class.java)) as Executor,
        )
        else -> ExecutorDispatcher(
            container.getQualified(Qualified(UiThread::class.java, Executor::class.java)) as Executor,
        )
    }

    /**
     * Holds one preset factory for each of the four kinds.
     */
    companion object {
        @JvmField
        val backgroundInstance = ExecutorFactory(0)

        @JvmField
        val liteInstance = ExecutorFactory(1)

        @JvmField
        val blockingInstance = ExecutorFactory(2)

        @JvmField
        val uiInstance = ExecutorFactory(3)
    }
}
