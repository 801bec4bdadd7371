/*
 * Tests the credits screen against a SupabaseStandIn seeded with one user row holding 5 minutes
 * and one package tying productId minutes_30 to 30 minutes. BillingClient's testProducts,
 * testPurchases and consumedTokens lists decide what the store offers, returns and consumes. Each
 * test opens NavigationActivity at CREDITS_DESTINATION, waits for the offer list to fill, then
 * checks snackbars, confirmation dialogs and the stored row read back over the REST endpoint. The
 * server lives for the whole class, so minutes and purchase history written by one test are seen
 * by later ones. Only the billing lists and userState are reset after each test.
 */
package ai.transcription.recorder.voice.summarize.credits

import ai.transcription.recorder.voice.summarize.R
import ai.transcription.recorder.voice.summarize.global.NavigationActivity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.SupabaseStandIn
import unnamed.RecapUser
import unnamed.SupabaseUserManager

/** Buying minutes on the credits screen: packages from Supabase (the stand-in), Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: SupabaseUserManager builds its client once per class loader, from supabase.url.
@Config(instrumentedPackages = ["ai.transcription.recorder.voice.summarize.credits.sandbox"])
class CreditsTest {
    companion object {
        private lateinit var standIn: SupabaseStandIn
        /**
         * A getter, so it always reads the standIn assigned in startStub.
         */
        private val url get() = standIn.url

        @BeforeClass
        @JvmStatic
        fun startStub() {
            standIn = SupabaseStandIn(
                """{"users_details": [{"userId": "buyer", "email": "b@example.com", "minutes": 5}],
                   "packages": [{"id": "p30", "productId": "minutes_30", "quantity": 30}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            standIn.stop()
        }
    }

    @After
    fun reset() {
        // Keeps one test's products and purchases from being served to the next; the Supabase row
        // is not reset here.
        BillingClient.testProducts.clear()
        BillingClient.testPurchases.clear()
        SupabaseUserManager.userState.value = null
    }

    /**
     * Each step runs 20 ms of main-looper tasks, then sleeps 20 ms so network and billing work on
     * other threads can post back. For example, idle(40) waits about 1.6 s.
     */
    private fun idle(times: Int) = repeat(times) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    /** The stored users_details row of the buyer. */
    private fun storedRow(): String = URL("$url/rest/v1/users_details?userId=eq.buyer&select=minutes,purchaseHistory")
        .openConnection().apply { setRequestProperty("apikey", System.getProperty("supabase.key")) }
        .getInputStream().readBytes().decodeToString()

    /**
     * The product and token of a completed purchase. The app must consume purchaseToken tok1, and
     * orderId and purchaseTime end up in the stored purchase history. Later purchases are derived
     * by replacing the token and order id.
     */
    private val purchase = """{"orderId":"GPA.1","productId":"minutes_30","purchaseToken":"tok1",
            "quantity":1,"acknowledged":false,"purchaseTime":1700000000000}"""

    /**
     * One in-app product whose productId matches the seeded package, so the screen can pair the
     * 30-minute package with a price.
     */
    private fun addProduct() = BillingClient.testProducts.add(ProductDetails("""{"productId":"minutes_30","type":"inapp","title":"30 minutes",
            "oneTimePurchaseOfferDetails":{"formattedPrice":"€2.99","priceAmountMicros":2990000,"priceCurrencyCode":"EUR","offerToken":"t"}}"""))

    private fun openCredits(): NavigationActivity = Robolectric.buildActivity(NavigationActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.INTENT_KEY_NAV_FIRST_DESTINATION, "CREDITS_DESTINATION")).setup().get()

    /**
     * Polls for up to 20 s for at least one offer row and returns the list even if it stays empty,
     * leaving the check to the caller.
     */
    private fun waitForOffers(activity: NavigationActivity): RecyclerView {
        val offers = activity.findViewById<RecyclerView>(R.id.rvPriceItems)
        val end = System.currentTimeMillis() + 20_000
        while (offers.childCount == 0 && System.currentTimeMillis() < end) idle(1)
        return offers
    }

    /** Signs the buyer in (unless [signedIn] is false), opens the credits screen and picks the 30-minute offer. */
    private fun openCreditsAndPickOffer(signedIn: Boolean = true): NavigationActivity {
        // Added before the screen opens, so the first load of offers already finds the product.
        addProduct()
        // Decoding with ignoreUnknownKeys means only userId, email and minutes need to be given;
        // the 5 minutes match the seeded row.
        if (signedIn) SupabaseUserManager.userState.value = Json { ignoreUnknownKeys = true }
            .decodeFromString(RecapUser.Companion.serializer(), """{"userId":"buyer","email":"b@example.com","minutes":5}""")
        val activity = openCredits()
        // Picks the first offer card, then idles so the selection settles before a buy is
        // attempted.
        waitForOffers(activity).getChildAt(0).findViewById<View>(R.id.detailCard).performClick()
        idle(5)
        return activity
    }

    /** Waits for the purchase confirmation and returns its message. */
    private fun confirmation(): String {
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for a dialog to be showing, then reads its android.R.id.message text.
        // If none appears in time, the lookup fails the test.
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) idle(1)
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun unpaidIsRefusedThenTheTestsPurchaseAddsMinutes() {
        val activity = openCreditsAndPickOffer()
        val buy = activity.findViewById<View>(R.id.buyButton)
        assertEquals(listOf("Buy"), unnamed.textsOf(buy))

        // The store completes nothing: the flow fails and no minutes are added.
        buy.performClick()
        // With testPurchases empty, the purchase flow fails; the wait gives it time to report.
        idle(40)
        assertEquals("Could not complete the transaction. Billing unavailable",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // Substring checks depend on the server's JSON spacing, with a space after each colon.
        assertTrue(storedRow(), storedRow().contains("\"minutes\": 5,"))
        assertTrue(BillingClient.consumedTokens.isEmpty())

        // This test's own purchase: acknowledged, consumed, 30 minutes added and confirmed.
        BillingClient.testPurchases.add(Purchase(purchase, "sig"))
        buy.performClick()
        // The seeded 5 minutes plus the package's 30 give 35, and the token is recorded as
        // consumed.
        assertEquals("You now have 35 minutes", confirmation())
        assertTrue(BillingClient.consumedTokens.contains("tok1"))
        val row = storedRow()
        assertTrue(row, row.contains("\"minutes\": 35,"))
        // The purchase time is kept in Paris time.
        assertTrue(row, row.contains("\"orderId\": \"GPA.1\", \"date\": \"Tue, 23:13:20 - 14 Nov 2023\", \"minutes\": 30"))

        // A second purchase credits its own 30 minutes: the consumed first one is not handed back.
        ShadowDialog.getLatestDialog().dismiss()
        // A new token and order id: 35 plus 30 gives 65, and the history gains GPA.3.
        BillingClient.testPurchases.add(Purchase(purchase.replace("tok1", "tok3").replace("GPA.1", "GPA.3"), "sig"))
        buy.performClick()
        assertEquals("You now have 65 minutes", confirmation())
        val second = storedRow()
        assertTrue(second, second.contains("\"minutes\": 65,") && second.contains("\"orderId\": \"GPA.3\""))
    }

    @Test
    fun retryReloadsTheOffers() {
        // The store offers nothing yet: the packages show no offer until the retry card loads them again.
        val activity = openCredits()
        // About 2 s of idling lets the first load finish with no product to pair.
        idle(50)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvPriceItems).childCount)
        addProduct()
        // The retry control queries the store again, which now has the product.
        activity.findViewById<View>(R.id.retryButton).performClick()
        assertEquals(1, waitForOffers(activity).childCount)
    }

    @Test
    fun signedOutUserCannotStartAPurchase() {
        // No user is set. A purchase is still queued, so the refusal cannot come from an empty
        // store.
        val activity = openCreditsAndPickOffer(signedIn = false)
        BillingClient.testPurchases.add(Purchase(purchase.replace("tok1", "tok2"), "sig"))
        activity.findViewById<View>(R.id.buyButton).performClick()
        idle(20)
        assertEquals(activity.getString(R.string.cannot_make_purchase),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The queued purchase is never consumed.
        assertTrue("tok2" !in BillingClient.consumedTokens)
    }
}
