// Stand-in for com.livinglifetechway:quickpermissions-kotlin (QuickPermissionsOptions), which no
// registry here serves.
package com.livinglifetechway.quickpermissions_kotlin.util

/**
 * How [com.livinglifetechway.quickpermissions_kotlin.runWithPermissions] treats refusals: with
 * [handleRationale] a refusal that Android would explain is asked once more; [permanentDeniedMethod]
 * hears of permissions refused for good ("don't ask again").
 */
class QuickPermissionsOptions(
    val handleRationale: Boolean = true,
    val permanentDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null
)
