/*
 * One magazine entry, filled by Gson from magazines.json and shown by the fragments.
 */
package com.pririnex.dictionary.models

data class MagazineItem(val name: String, val type: Int, val url: String, val thumbnailUrl: String, val description: String,
                        val furiganaEnabled: Boolean, val free: Boolean)
