/*
 * Parses a JSON coupon feed into stores, coupons, categories and banners, then supplies the
 * filtering, searching, ordering and labelling used on that data. parseFeed builds a Feed, and the
 * other functions work on its lists. inCountry and isLive filter coupons, orderCoupons sorts them,
 * and the matchers take a query that the caller has already passed through norm. groupBrands
 * merges store rows into brands using union-find over name and domain keys. isLive and daysLeft
 * compare against the device's current local date.
 */
package com.talvilio.app

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import org.json.JSONArray
import org.json.JSONObject

const val FEED_URL = "https://coupons.example/wp-json/app/v1/feed"
const val VERSION_URL = "https://coupons.example/version.json"
const val DOWNLOAD_PAGE_FALLBACK = "https://coupons.example/app/"

/**
 * Fixed order of the nine country codes that countryName knows.
 */
val COUNTRY_ORDER = listOf("SA", "AE", "KW", "QA", "BH", "OM", "EG", "JO", "IQ")

/**
 * Unknown codes fall back to the raw code, so "US" returns "US".
 */
fun countryName(code: String, ar: Boolean): String = when (code) {
    "SA" -> if (ar) "السعودية" else "Saudi Arabia"
    "AE" -> if (ar) "الإمارات" else "UAE"
    "KW" -> if (ar) "الكويت" else "Kuwait"
    "QA" -> if (ar) "قطر" else "Qatar"
    "BH" -> if (ar) "البحرين" else "Bahrain"
    "OM" -> if (ar) "عُمان" else "Oman"
    "EG" -> if (ar) "مصر" else "Egypt"
    "JO" -> if (ar) "الأردن" else "Jordan"
    "IQ" -> if (ar) "العراق" else "Iraq"
    else -> code
}

/**
 * A null or absent array yields an empty list.
 */
private fun strList(a: JSONArray?): List<String> =
    if (a == null) emptyList() else (0 until a.length()).map { a.getString(it) }

/**
 * A missing language object gives a BannerText with every field empty, because the null-safe
 * optString result is turned into "" by orEmpty.
 */
private fun parseBannerText(o: JSONObject?): BannerText = BannerText(
    badge = o?.optString("badge").orEmpty(),
    title = o?.optString("title").orEmpty(),
    subtitle = o?.optString("subtitle").orEmpty(),
    btn = o?.optString("btn").orEmpty(),
    url = o?.optString("url").orEmpty(),
    code = o?.optString("code").orEmpty(),
)

/**
 * "stores" and "coupons" and each row's "id" are required: getJSONArray and getInt throw if they
 * are missing. Categories and banners are optional and default to empty lists.
 */
fun parseFeed(text: String): Feed {
    val o = JSONObject(text)
    val sArr = o.getJSONArray("stores")
    val stores = (0 until sArr.length()).map { i ->
        val s = sArr.getJSONObject(i)
        Store(
            id = s.getInt("id"),
            nameAr = s.optString("name_ar"),
            nameEn = s.optString("name_en"),
            logo = s.optString("logo"),
            url = s.optString("url"),
            countries = strList(s.optJSONArray("countries")),
            domains = strList(s.optJSONArray("domains")),
            // A store gives a `categories` object array; when that is missing
            // or empty, the single legacy `category` slug is used.
            cats = s.optJSONArray("categories")?.let { arr ->
                (0 until arr.length()).map { arr.getJSONObject(it).optString("key") }
            }.orEmpty().ifEmpty { listOfNotNull(s.optString("category").takeIf { it.isNotBlank() }) },
        )
    }
    val cArr = o.getJSONArray("coupons")
    val coupons = (0 until cArr.length()).map { i ->
        val c = cArr.getJSONObject(i)
        // expiry keeps only the first 10 characters (the YYYY-MM-DD part of a timestamp), so
        // LocalDate.parse can read it. A missing position defaults to 9999, which puts unranked
        // coupons after ranked ones in orderCoupons.
        Coupon(
            id = c.getInt("id"), storeId = c.getInt("store_id"),
            titleAr = c.optString("title_ar"), titleEn = c.optString("title_en"),
            code = c.optString("code"), affiliateUrl = c.optString("affiliate_url"),
            expiry = if (c.isNull("expiry_date")) null else c.optString("expiry_date").take(10),
            featured = c.optBoolean("featured"),
            position = c.optInt("position", 9999),
            published = c.optString("published_at"),
            status = c.optString("status"),
            discountValue = c.optString("discount_value"),
            discountUnit = c.optString("discount_unit"),
            countries = strList(c.optJSONArray("countries")),
        )
    }
    val categories = o.optJSONArray("categories")?.let { arr ->
        (0 until arr.length()).map { i ->
            val c = arr.getJSONObject(i)
            Category(c.optString("key"), c.optString("name_ar"), c.optString("name_en"))
        }
    }.orEmpty()
    // Mobile banners. A feed without a "banners" key gives an empty list.
    val banners = o.optJSONArray("banners")?.let { arr ->
        (0 until arr.length()).map { i ->
            val b = arr.getJSONObject(i)
            // position defaults to the array index. Because sortedBy is stable, unranked banners
            // keep their feed order.
            Banner(
                id = b.optInt("id"),
                position = b.optInt("position", i),
                image = b.optString("image"),
                fit = b.optString("fit", "cover"),
                bg = b.optString("bg", "#4c1d95"),
                kind = b.optString("kind", "info"),
                ar = parseBannerText(b.optJSONObject("ar")),
                en = parseBannerText(b.optJSONObject("en")),
                skipInApp = b.optBoolean("skip_in_app", false),
            )
        }.sortedBy { it.position }
    }.orEmpty()
    return Feed(stores, coupons, categories, banners)
}

/**
 * A selection of "all" or an empty country list matches everything. For example, list ["SA"] with
 * sel "AE" gives false.
 */
fun inCountry(list: List<String>, sel: String) = sel == "all" || list.isEmpty() || list.contains(sel)

// "Active" = FEED status active AND code present AND NOT past expiry.
fun isLive(c: Coupon): Boolean {
    if (c.status != "active" || c.code.isBlank()) return false
    val e = c.expiry ?: return true
    // An expiry equal to today is still live because isBefore is false. An unparseable expiry
    // counts as live rather than hiding the coupon.
    return try { !LocalDate.parse(e).isBefore(LocalDate.now()) } catch (_: Exception) { true }
}

fun orderCoupons(l: List<Coupon>): List<Coupon> =
    l.sortedWith(compareByDescending<Coupon> { it.featured }.thenBy { it.position })

// Days until expiry (null when there is no expiry date or it can't be parsed).
fun daysLeft(c: Coupon): Long? = try {
    // Expiry tomorrow gives 1, today gives 0, and a past date gives a negative number.
    c.expiry?.let { ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(it)) }
} catch (_: Exception) { null }

// ── Search ─────────────────────────────────────────────────────────────────
// Normalize Arabic/English for matching: lowercase/trim, strip tatweel +
// harakat, and fold common Alef/Ya/Ta-marbuta variants.
fun norm(s: String): String = s.lowercase().trim()
    .replace(Regex("[\\u064B-\\u0652\\u0640]"), "")
    .replace('\u0623', '\u0627').replace('\u0625', '\u0627').replace('\u0622', '\u0627')
    .replace('\u0649', '\u064A').replace('\u0629', '\u0647')

/**
 * q must already be normalized by norm, because only the store fields are normalized here. An
 * empty query matches every store.
 */
fun storeMatches(s: Store, q: String): Boolean {
    if (q.isEmpty()) return true
    return norm(s.nameAr).contains(q) || norm(s.nameEn).contains(q) ||
        s.domains.any { norm(it).contains(q) }
}

/**
 * Same contract as storeMatches: q must already be normalized, and an empty q matches everything.
 */
fun couponMatches(c: Coupon, q: String): Boolean {
    if (q.isEmpty()) return true
    return norm(c.code).contains(q) || norm(c.titleAr).contains(q) || norm(c.titleEn).contains(q)
}

// ── Brand aliases ──────────────────────────────────────────────────────────
// One retailer may have several store rows (per-country twins and aliases).
// Rows that share a name family (ignoring trailing country words) or an
// affiliate-link domain are folded into one brand.

private val COUNTRY_WORDS_EN = Regex(
    "\\s*(Saudi Arabia|KSA|Egypt|UAE|United Arab Emirates|Kuwait|Qatar|Bahrain|Oman)\\s*$",
    RegexOption.IGNORE_CASE)
private val COUNTRY_WORDS_AR =
    Regex("\\s*(السعودية|مصر|الإمارات|الامارات|الكويت|قطر|البحرين|عمان)\\s*$")

/**
 * The English name with any trailing country word removed is preferred, so "Noon UAE" gives
 * "noon". The Arabic name is used only when that result is blank.
 */
fun brandKey(s: Store): String {
    return norm(COUNTRY_WORDS_EN.replace(s.nameEn, "")).ifBlank { norm(COUNTRY_WORDS_AR.replace(s.nameAr, "")) }
}

fun domainKey(dom: String): String {
    val p = dom.lowercase().removePrefix("www.").split(".")
    val second = setOf("com", "co", "net", "org")
    return (if (p.size >= 3 && p[p.size - 2] in second) p.takeLast(3) else p.takeLast(2)).joinToString(".")
}

fun groupBrands(stores: List<Store>): List<Brand> {
    val parent = IntArray(stores.size) { it }
    // find compresses paths as it returns. union hangs i's root under j's root.
    fun find(i: Int): Int = if (parent[i] == i) i else find(parent[i]).also { parent[i] = it }
    fun union(i: Int, j: Int) { parent[find(i)] = find(j) }
    // Maps each key to the first store index that carried it. Later stores with the same key are
    // unioned with that store.
    val first = HashMap<String, Int>()
    stores.forEachIndexed { i, s ->
        val keys = buildList {
            add("n:" + brandKey(s))
            s.domains.forEach { add("d:" + domainKey(it)) }
        }
        for (k in keys) {
            // Keys of length 2 or less are just the "n:" or "d:" prefix, left by a blank name or
            // domain. They are skipped so that unrelated stores are not merged through them.
            if (k.length > 2) first[k]?.let { union(i, it) } ?: run { first[k] = i }
        }
    }
    // Groups come out in the order their first member appears in stores, and that member becomes
    // the primary.
    val byRoot = linkedMapOf<Int, MutableList<Store>>()
    stores.forEachIndexed { i, s -> byRoot.getOrPut(find(i)) { mutableListOf() } += s }
    return byRoot.values.map { grp ->
        val primary = grp.first()
        // A single-store brand keeps the store unchanged.
        if (grp.size == 1) Brand(primary, setOf(primary.id))
        else {
            // Chip shows the first member's name without trailing country words.
            val display = primary.copy(
                nameAr = COUNTRY_WORDS_AR.replace(primary.nameAr, "").trim().ifBlank { primary.nameAr },
                nameEn = COUNTRY_WORDS_EN.replace(primary.nameEn, "").trim().ifBlank { primary.nameEn },
            )
            // The brand carries every member id alongside the cleaned display store.
            Brand(display, grp.map { it.id }.toSet())
        }
    }
}

// Human label for a coupon's value: "خصم 20%" / "20% off" / "30 off" / free-text title.
fun discountText(c: Coupon, ar: Boolean): String? {
    // A blank or "0" value falls through to the title. Any unit other than "percent" is shown
    // without a % sign, for example "30 off".
    if (c.discountValue.isNotBlank() && c.discountValue != "0") {
        return if (c.discountUnit == "percent") {
            if (ar) "خصم ${c.discountValue}%" else "${c.discountValue}% off"
        } else {
            if (ar) "خصم ${c.discountValue}" else "${c.discountValue} off"
        }
    }
    // Uses the title in the requested language, falling back to the other language. If both are
    // blank, the function returns null.
    val t = (if (ar) c.titleAr else c.titleEn).ifBlank { if (c.titleAr.isBlank()) c.titleEn else c.titleAr }
    return t.ifBlank { null }
}
