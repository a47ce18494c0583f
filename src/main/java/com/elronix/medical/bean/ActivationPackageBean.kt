/*
 * Takes an optional message, code and API URL as constructor parameters.
 */
package com.elronix.medical.bean

class ActivationPackageBean(
        msg: String? = null,
        code: String? = null,
        apiUrl: String? = null
)
