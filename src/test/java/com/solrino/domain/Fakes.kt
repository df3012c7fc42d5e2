package com.solrino.domain

import java.lang.reflect.Proxy

/**
 * A [T] whose methods answer from [answers] by method name (arguments without the continuation
 * of a suspending call); a method with no answer fails the test.
 */
inline fun <reified T> fake(vararg answers: Pair<String, (List<Any?>) -> Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        val answer = byName[method.name] ?: throw AssertionError("unexpected call ${method.name}")
        answer(args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> })
    } as T
}
