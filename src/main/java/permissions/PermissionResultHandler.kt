package permissions

import androidx.activity.result.ActivityResultCallback
import logging.DebugLogger

/**
 * Result of a runtime permission request (the notification permission): logs each permission
 * with whether it was granted.
 */
class PermissionResultHandler : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty result map, as on a cancelled request, logs nothing.
        for ((permission, granted) in result) {
            DebugLogger.debug(permission, granted)
        }
    }
}
