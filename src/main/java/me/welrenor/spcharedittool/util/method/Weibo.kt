/*
 * Adds mention handling to an EditText through a key listener and a text watcher that share one
 * rule: a mention's text must equal "@" plus its User's name. newSpannable builds such text,
 * carrying the User and a colour as spans. The key listener deletes a mention in one step, and the
 * watcher unlinks any mention whose text no longer matches.
 */
package me.welrenor.spcharedittool.util.method

import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.widget.EditText
import me.welrenor.spcharedittool.bean.User

/**
 * @-mentions in an input: a mention is "@name" carrying its User as a span. Backspace at its end
 * removes it whole; a mention whose text was edited loses its User.
 */
object Weibo {

    fun init(editText: EditText) {
        editText.setOnKeyListener { v, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            val text = (v as EditText).text
            val start = Selection.getSelectionStart(text)
            // Only a collapsed cursor counts; with a selection, the normal delete runs.
            if (start != Selection.getSelectionEnd(text)) return@setOnKeyListener false
            // getSpans at a point also returns spans that start there, so the end check keeps only
            // a mention the cursor sits right after; in "hi @bob|", the whole "@bob" goes.
            val user = text.getSpans(start, start, User::class.java).firstOrNull { text.getSpanEnd(it) == start }
                ?: return@setOnKeyListener false
            text.delete(text.getSpanStart(user), start)
            // Returning true consumes the key, so the character before the cursor is not deleted a
            // second time.
            true
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                s.getSpans(0, s.length, User::class.java).forEach { user ->
                    val start = s.getSpanStart(user)
                    val end = s.getSpanEnd(user)
                    if (s.subSequence(start, end).toString() != spannedName(user)) {
                        s.getSpans(start, end, ForegroundColorSpan::class.java).forEach { s.removeSpan(it) }
                        s.removeSpan(user)
                    }
                }
            }
        })
    }

    fun newSpannable(user: User): CharSequence {
        val name = spannedName(user)
        return SpannableString(name).apply {
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span; text typed
            // inside changes the span's content, and the watcher then unlinks it.
            setSpan(user, 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#1E88E5")), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun spannedName(user: User) = "@" + user.name
}
