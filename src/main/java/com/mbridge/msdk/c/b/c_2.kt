/*
 * Stateless static helpers, published to Java through @JvmStatic, that join strings with
 * StringBuilder, pass composed messages to ad or android.util.Log, map the type codes 1 to 4 to
 * characters or integers, build a two-key JSONObject and throw NullPointerException on a zero
 * flag. Several take parameters their bodies never read, so only the used arguments shape the
 * result. Nothing is stored between calls, so call order does not matter.
 */
package com.mbridge.msdk.c.b

import android.util.Log
import android.widget.RelativeLayout
import b5.g_2
import c5.b_2
import com.mbridge.msdk.c.h_2
import com.mbridge.msdk.foundation.same.report.k
import com.mbridge.msdk.foundation.tools.ad
import com.mbridge.msdk.foundation.tools.ai
import org.json.JSONObject

abstract class c_2 {
   companion object {
      @JvmStatic
      fun A(prefix: String, tag: String, error: Throwable) {
         // The throwable goes in through toString, so the text carries its class name too, e.g.
         // "load: " with an IOException "timeout" gives "load: java.io.IOException: timeout".
         ad.b(tag, StringBuilder(prefix).append(error).toString())
      }

      @JvmStatic
      fun B(error: Throwable, builder: StringBuilder, tag: String) {
         // Appends into the caller's builder, which keeps the added text afterwards; a null
         // message is appended as "null".
         builder.append(error.message)
         ad.a(tag, builder.toString())
      }

      @JvmStatic
      fun C(target: b_2, targetName: String, value: g_2, valueName: String, other: g_2): Boolean {
         // targetName, value and valueName are ignored; only target.j(other) decides the result.
         return target.j(other)
      }

      @JvmStatic
      fun D(value: Int, prefix: String, tag: String) {
         Log.w(tag, StringBuilder(prefix).append(value).toString())
      }

      @JvmStatic
      fun a(type: Int): Char {
         // Types 1 and 3 give one character and 2 and 4 another, the same grouping b uses; any
         // other code, 0 included, throws NullPointerException.
         return when(type) {
            1, 3 -> {
               123.toChar()
            }
            2, 4 -> {
               91.toChar()
            }
            else -> throw NullPointerException()
         }
      }

      @JvmStatic
      fun b(type: Int): Char {
         return when(type) {
            1, 3 -> {
               125.toChar()
            }
            2, 4 -> {
               93.toChar()
            }
            else -> throw NullPointerException()
         }
      }

      @JvmStatic
      fun c(type: Int): Int {
         // Passes 1 to 4 through unchanged, so it works as a range check: 0 or 5 throws
         // NullPointerException.
         return when(type) {
            1 -> {
               1
            }
            2 -> {
               2
            }
            3 -> {
               3
            }
            4 -> {
               4
            }
            else -> throw NullPointerException()
         }
      }

      @JvmStatic
      fun d(value: Float): Int {
         return ai.a(com.mbridge.msdk.foundation.controller.c_2.m().c(), value)
      }

      @JvmStatic
      fun e(offset: Int, text: String, name: String): Int {
         // Only text and offset count: "abcdef" with offset 2 gives 4, and an offset larger than
         // the length gives a negative number.
         return text.length - offset
      }

      @JvmStatic
      fun f(config: h_2): com.mbridge.msdk.c.g_2 {
         val result: com.mbridge.msdk.c.g_2 = config.b(com.mbridge.msdk.foundation.controller.c_2.m().k())
         return result
      }

      @JvmStatic
      fun g(key: String): k {
         return k.a_2(key).a()
      }

      @JvmStatic
      fun h(start: Int, length: Int, text: String, from: Int): String {
         // The slice runs from from to start + length, end exclusive, so start only moves the end:
         // "abcdefgh" with start 2, length 3, from 1 gives "bcde"; an end past the text throws.
         val part: CharSequence = text.subSequence(from, start + length)
         return part.toString()
      }

      @JvmStatic
      fun i(value: Int, prefix: String): String {
         val builder: java.lang.StringBuilder = StringBuilder(prefix)
         builder.append(value)
         val result: String = builder.toString()
         return result
      }

      @JvmStatic
      fun j(first: String, second: String): String {
         return first + second
      }

      @JvmStatic
      fun k(first: String, second: String, third: String): String {
         return first + second + third
      }

      @JvmStatic
      fun l(value: String, name: String, suffix: String, error: Exception): String {
         // value and name are ignored; a null message becomes "null", so with suffix "!" the
         // result is "null!".
         return error.message + suffix
      }

      @JvmStatic
      fun m(builder: StringBuilder, value: Int, suffix: Char): String {
         // m, o and p append into the caller's builder and return its full text, so earlier
         // content stays: a builder holding "n=" with 3 and ';' gives "n=3;".
         builder.append(value)
         builder.append(suffix)
         val result: String = builder.toString()
         return result
      }

      @JvmStatic
      fun n(builder: StringBuilder, prefix: String): String {
         // Unlike m, o and p, the given builder is left unchanged: its content is copied after the
         // prefix into a new builder.
         val result: java.lang.StringBuilder = StringBuilder(prefix)
         result.append(builder)
         val text: String = result.toString()
         return text
      }

      @JvmStatic
      fun o(builder: StringBuilder, value: String, suffix: Char): String {
         builder.append(value)
         builder.append(suffix)
         val result: String = builder.toString()
         return result
      }

      @JvmStatic
      fun p(builder: StringBuilder, value: String, suffix: String): String {
         builder.append(value)
         builder.append(suffix)
         val result: String = builder.toString()
         return result
      }

      @JvmStatic
      fun q(prefix: String, value: Long, suffix: String): StringBuilder {
         // q, r and s return the builder rather than a string, so callers can keep appending.
         val builder: java.lang.StringBuilder = StringBuilder(prefix)
         builder.append(value)
         builder.append(suffix)
         return builder
      }

      @JvmStatic
      fun r(first: String, second: String, third: String): StringBuilder {
         val builder: java.lang.StringBuilder = StringBuilder(first)
         builder.append(second)
         builder.append(third)
         return builder
      }

      @JvmStatic
      fun s(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
         val builder: java.lang.StringBuilder = StringBuilder(first)
         builder.append(second)
         builder.append(third)
         builder.append(fourth)
         builder.append(fifth)
         return builder
      }

      @JvmStatic
      fun t(firstValue: Int, secondValue: Int, firstKey: String, secondKey: String): JSONObject {
         // put overwrites, so two equal keys leave only secondValue under that key.
         val json: JSONObject = JSONObject()
         json.put(firstKey, firstValue)
         json.put(secondKey, secondValue)
         return json
      }

      @JvmStatic
      fun u(value: Int) {
         if (value == 0) {
            throw NullPointerException()
         }
      }

      @JvmStatic
      fun v(value: Int, paramName: String) {
         if (value == 0) {
            // Finds the first caller outside the null-check helper class
            val stackTrace = Thread.currentThread().stackTrace
            // This helper's own frames (c_2 and c_2$Companion) are always on the stack.
            val name = c_2::class.java.name
            var index = 0
            // Frames above the helper, such as Thread.getStackTrace itself, are passed first;
            // startsWith matches both c_2 and c_2$Companion.
            while (!stackTrace[index].className.startsWith(name)) {
               index++
            }
            // Skips every consecutive helper frame, so element is the caller that passed the
            // null.
            while (stackTrace[index].className.startsWith(name)) {
               index++
            }
            val element = stackTrace[index]
            // A caller Foo.bar with paramName "id" gets "Parameter specified as non-null is null:
            // method Foo.bar, parameter id"; s returns a builder so the name can be appended.
            val message = s("Parameter specified as non-null is null: method ", element.className, ".",
               element.methodName, ", parameter ").append(paramName).toString()
            throw NullPointerException(message)
         }
      }

      @JvmStatic
      fun w(value: Int, prefix: String, tag: String) {
         val builder: java.lang.StringBuilder = StringBuilder(prefix)
         builder.append(value)
         val message: String = builder.toString()
         ad.a(tag, message)
      }

      @JvmStatic
      fun x(error: Exception, builder: StringBuilder, tag: String) {
         builder.append(error.message)
         ad.b(tag, builder.toString())
      }

      @JvmStatic
      fun y(text: String, start: Int, params: RelativeLayout.LayoutParams, verb: Int) {
         // The anchor id is the hash code of the text from start on, e.g. "xbtn" with start 1 uses
         // "btn".hashCode(), so the anchor view needs that same value as its id.
         params.addRule(verb, text.substring(start).hashCode())
      }

      @JvmStatic
      fun z(prefix: String, value: String, tag: String) {
         val builder: java.lang.StringBuilder = StringBuilder(prefix)
         builder.append(value)
         val message: String = builder.toString()
         ad.a(tag, message)
      }
   }
}
