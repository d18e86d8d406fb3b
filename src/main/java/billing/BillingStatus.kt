package billing

object BillingStatus {
    /** Remote setting: whether the level screen asks for the notification permission. */
    @JvmField
    var notificationsEnabled = false
}
