/*
 * Reads one JSON element by peeking the next token from the reader's lexer and dispatching on its
 * byte value. Tokens 1 and 0 call reader.i with true or false, token 8 calls reader.h, token 6
 * calls q.d with the scope, and any other token goes to the error path. Each invocation builds a
 * fresh instance that holds the scope from the first argument.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

class ReadValueSuspend(@JvmField val reader: q, wq: WQ) : ri1(3, wq), Oj0<Any?, Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: JY? = null

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val recursiveScope = o as JY
        val wq = o2 as WQ
        val next = ReadValueSuspend(reader, wq)
        next.scope = recursiveScope
        return next.invokeSuspend(nH1.a)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = IR.COROUTINE_SUSPENDED
        var result = o
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            dO0.I(result)
        } else {
            dO0.I(result)
            val scope = this.scope
            val reader = this.reader
            val lexer = reader.c as H0
            val token: Byte = lexer.x()
            if (token == 1.toByte()) {
                return reader.i(true)
            }
            if (token == 0.toByte()) {
                return reader.i(false)
            }
            if (token != 6.toByte()) {
                if (token != 8.toByte()) {
                    H0.r(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
                    throw NullPointerException()
                }
                return reader.h()
            }
            this.label = 1
            // Only token 6 can suspend. Its result is cast to JsonElement.
            result = q.d(reader, scope, this)
            if (result === suspended) {
                return suspended
            }
        }
        // Both a direct q.d result and a value resumed with label 1 pass through this cast.
        return result as JsonElement
    }
}
