/*
 * A concrete BaseViewModel adding nothing, for screens needing no extra state.
 */
package com.base.viewmodel

class StubViewModel : BaseViewModel() {
}
