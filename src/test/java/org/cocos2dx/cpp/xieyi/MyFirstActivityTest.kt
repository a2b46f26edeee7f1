/*
 * Runs Robolectric tests of the launch activity's consent flow, which depends on the channel read
 * from the sdkchannel property and on a stored ProtectionAgreement flag. The activity either
 * starts AppActivity after a delay or shows an agreement dialog. Declining leads to a second
 * dialog, and the dialogs' links open ChannelActivity on the document addresses.
 */
package org.cocos2dx.cpp.xieyi

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.shengtu.twltcs.R
import org.cocos2dx.cpp.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyFirstActivityTest {
    /**
     * These are the four document addresses, in the order their links appear in each dialog's
     * text.
     */
    private val urls = listOf(
        "http://privacy.studio.example/register.html?game_id=888",
        "http://privacy.studio.example/Privacy.html?game_id=888",
        "http://privacy.studio.example/children.html?game_id=888",
        "https://privacy.studio.example/privacy_SDK.html")

    /**
     * The property is set after building but before setup runs onCreate, so the activity sees this
     * channel.
     */
    private fun build(channel: String) =
        Robolectric.buildActivity(MyFirstActivity::class.java).also { System.setProperty("sdkchannel", channel) }

    private fun conf(context: Context) = context.getSharedPreferences("conf", Context.MODE_PRIVATE)

    /**
     * The activity is still running right after setup. It starts AppActivity and finishes only
     * once the looper has advanced 100 ms.
     */
    private fun assertGameStartedAfterDelay(activity: MyFirstActivity) {
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(AppActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    // The dialog's text, after agree, decline or (null) neither was pressed on the one before.
    private fun dialogText(agree: Boolean?): TextView {
        if (agree != null) {
            ShadowAlertDialog.getLatestAlertDialog()
                .getButton(if (agree) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        }
        // Idling lets a dialog posted in response to the click be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message)!!
    }

    @Test
    fun launchStartsTheGameUnlessAskingFirst() {
        // The first channel starts the game without asking. The second is given the flag before
        // setup, so onCreate finds the flag and shows no dialog.
        assertGameStartedAfterDelay(build("huawei").setup().get())
        val listed = build("oppo")
        conf(listed.get()).edit().putString("ProtectionAgreement", "1").commit()
        assertGameStartedAfterDelay(listed.setup().get())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // A second launch while another activity roots the task finishes at once.
        val second = build("huawei")
        // An activity that is not the task root finishes during create, and nothing is started
        // even after the delay.
        shadowOf(second.get()).setIsTaskRoot(false)
        assertTrue(second.create().get().isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNull(shadowOf(second.get()).nextStartedActivity)
    }

    @Test
    fun agreeingStoresTheFlagAndStartsTheGame() {
        val activity = build("xiaomi").setup().get()
        assertEquals(activity.getString(R.string.protection_view_text), dialogText(null).text.toString())
        // Agreeing stores ProtectionAgreement as 1 and then starts the game.
        dialogText(true)
        assertEquals("1", conf(activity).getString("ProtectionAgreement", null))
        assertGameStartedAfterDelay(activity)
    }

    @Test
    fun decliningAsksAgainThenFinishes() {
        val activity = build("yyb").setup().get()
        // Declining the protection dialog shows the agreeTip_title text, and agreeing there
        // returns to the protection text. Declining twice more finishes the activity without
        // starting the game or storing the flag.
        assertEquals(activity.getString(R.string.agreeTip_title), dialogText(false).text.toString())
        assertEquals(activity.getString(R.string.protection_view_text), dialogText(true).text.toString())
        dialogText(false)
        dialogText(false)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(conf(activity).contains("ProtectionAgreement"))
    }

    @Test
    fun eachDialogsLinksOpenTheirDocuments() {
        val activity = build("vivo").setup().get()
        // The numbers are the character offsets where the four links start in each dialog's text.
        // Each offset must hold exactly one link that begins there.
        assertLinks(activity, dialogText(null), 95, 104, 113, 124)
        assertLinks(activity, dialogText(false), 5, 14, 23, 34)
    }

    private fun assertLinks(activity: MyFirstActivity, message: TextView, vararg starts: Int) {
        assertTrue(message.movementMethod is LinkMovementMethod)
        val text = message.text as Spanned
        for (i in 0 until 4) {
            // An empty range at the offset returns the spans that cover that position.
            val links = text.getSpans(starts[i], starts[i], ClickableSpan::class.java)
            assertEquals(1, links.size)
            assertEquals(starts[i], text.getSpanStart(links[0]))
            // Clicking starts an intent whose url extra is the document address. Building
            // ChannelActivity from that intent shows that its WebView loaded the same address.
            links[0].onClick(message)
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(urls[i], opened.getStringExtra("url"))
            val page = Robolectric.buildActivity(ChannelActivity::class.java, opened).setup().get()
            val webView = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
            assertEquals(urls[i], shadowOf(webView).lastLoadedUrl)
        }
    }
}
