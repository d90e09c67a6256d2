@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.migrations

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import com.chartboost.sdk.impl.a6
import com.chartboost.sdk.impl.ad
import com.chartboost.sdk.impl.b1
import com.chartboost.sdk.impl.c2
import com.chartboost.sdk.impl.c9
import com.chartboost.sdk.impl.e7
import com.chartboost.sdk.impl.ef
import com.chartboost.sdk.impl.fd
import com.chartboost.sdk.impl.q
import com.chartboost.sdk.impl.gd
import com.chartboost.sdk.impl.i0
import com.chartboost.sdk.impl.j9
import com.chartboost.sdk.impl.lb
import com.chartboost.sdk.impl.na
import com.chartboost.sdk.impl.o2
import com.chartboost.sdk.impl.oc
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.qc
import com.chartboost.sdk.impl.ra
import com.chartboost.sdk.impl.sa
import com.chartboost.sdk.impl.t8
import com.chartboost.sdk.impl.u6
import com.chartboost.sdk.impl.w2
import com.chartboost.sdk.impl.wb
import com.chartboost.sdk.impl.x3
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CacheEntry
import kotlinx.serialization.internal.ClassValueCache
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy

// Zero-argument factory whose result is selected by [d], built from the two captured values [e] and [f].
// Some kinds reach kotlinx.serialization internals, hence the file-level suppression.
class a(
    @JvmField val d: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (d) {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            0 -> ((e as Context).getSharedPreferences(f as String, 0))
            1 -> {
                // Example: a name of "settings" gives files/datastore/settings.preferences_pb
                // under the app's files directory.
                (e as Context).applicationContext.preferencesDataStoreFile(f as String)
            }
            2 -> {
                val q = e as q
                val sdk = q.c as i0
                e7(
                    sdk.a.d(),
                    sdk.a.a(),
                    f as c2,
                    sdk.a.l.value as a6,
                    sdk.a.h.value as fd,
                    q.b_4 as com.chartboost.sdk.c,
                    sdk.a.i.value as oc,
                    sdk.a.b()
                )
            }
            3 -> {
                val context = (e as t8).a
                val config = sa()
                config.a = context
                na(
                    config,
                    (f as ra).a()
                )
            }
            4 -> {
                (e as com.google.ads.mediation.chartboost.d).a(f)
                // This branch runs [a] for its effect and returns Unit, so the factory always
                // returns a non-null value.
                Unit
            }
            5 -> {
                val ec = e as wb
                b1(
                    ec.c(),
                    ec.y.value as j9,
                    ec.e(),
                    ec.d(),
                    ec.r.value as o2,
                    (f as u6).a()
                )
            }
            6 -> {
                val ec = e as wb
                od(
                    ec.a.a,
                    ec.h(),
                    ec.e(),
                    ec.b(),
                    ec.a.b(),
                    ec.i.value as x3,
                    ec.q.value as ad,
                    ec.f(),
                    (f as gd).a.value as lb,
                    null,
                    ec.f.value as w2
                )
            }
            // The captured function is invoked once, here, and its result becomes the reference's
            // starting value.
            7 -> AtomicReference((e as (Any?) -> Any?).invoke((f as wb).a))
            8 -> {
                qc(
                    (e as t8).a,
                    (e as t8).i.value as c9,
                    (e as t8).h.value as ef,
                    (f as wb).b()
                )
            }
            9 -> {
                val holder = e as ClassValueCache<*>
                // The function in holder.compute maps the class in [f] to a serializer, which is
                // then wrapped in a cache entry.
                CacheEntry(
                    (holder.compute as (KClass<*>) -> Any?)
                        .invoke(f as KClass<*>) as KSerializer<*>?
                )
            }
            10 -> {
                val serializer = e as EnumSerializer<*>
                val name = f as String
                val values = serializer.values
                // The descriptor is sized to the number of values and gets one element per value,
                // in the same order. Element i therefore names value i.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(name, values.size)
                for (entry in values) {
                    descriptor.addElement(entry.name, false)
                }
                descriptor
            }
            else -> {
                // Maps every alternative name of a property to its element index, rejecting duplicates.
                val desc = e as SerialDescriptor
                val json = f as Json
                val builder = LinkedHashMap<String, Int>()
                desc.namingStrategy(json)
                val n = desc.elementsCount
                for (i in 0 until n) {
                    val elementAnnotations = desc.getElementAnnotations(i)
                    val jsonNames = ArrayList<Any?>()
                    for (ann in elementAnnotations) {
                        if (ann is JsonNames) {
                            jsonNames.add(ann)
                        }
                    }
                    // A name list is used only when an element has exactly one such annotation.
                    // With none or several, that element adds no names.
                    val jsonName = if (jsonNames.size == 1) jsonNames[0] as JsonNames else null
                    if (jsonName != null) {
                        val names = jsonName.names
                        if (names != null) {
                            for (name in names) {
                                // A name already in the map throws, even when the same property
                                // lists it twice. The message names both properties.
                                if (builder.containsKey(name)) {
                                    throw SerializationException(
                                        "The suggested name '" + name +
                                            "' for property " + desc.getElementName(i) +
                                            " is already one of the names for property " +
                                            desc.getElementName(builder.getValue(name)) + " in " + desc
                                    )
                                }
                                builder[name] = i
                            }
                        }
                    }
                }
                // An empty result returns the shared empty map instead of the builder.
                if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }
        }
    }
}
