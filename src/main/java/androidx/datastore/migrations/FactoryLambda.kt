/*
 * Builds one of eleven kinds of object on demand, chosen by the integer kind and assembled from
 * the two captured values. The kinds cover opening Android shared preferences, resolving a
 * Preferences DataStore file, constructing several SDK objects from fields and accessor calls on
 * the captured holders, and producing kotlinx.serialization helpers: a cache entry, an enum
 * descriptor and a map of alternative JSON names. Each call of invoke casts the captured values to
 * the types its kind needs, so a kind paired with values of other types fails with a
 * ClassCastException.
 */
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

// Zero-argument factory whose result is selected by [kind], built from the two captured values [capturedA] and [capturedB].
// Some kinds reach kotlinx.serialization internals, hence the file-level suppression.
class FactoryLambda(
    @JvmField val kind: Int,
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    /**
     * Any kind other than 0 through 10, negative values included, falls through to the final
     * branch, which builds the JSON alternative-name map.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Context.MODE_PRIVATE: only this app can read the file.
            0 -> (capturedA as Context).getSharedPreferences(capturedB as String, Context.MODE_PRIVATE)
            // The DataStore helper resolves the file under the application's files directory as
            // datastore/<name>.preferences_pb, so for a name of "settings" the file is
            // datastore/settings.preferences_pb.
            1 -> {
                (capturedA as Context).applicationContext.preferencesDataStoreFile(capturedB as String)
            }
            // The constructor arguments are positional, so their order must match what e7 takes.
            // Most come from the sdk.a field, and one comes from the lookup object itself.
            2 -> {
                val lookup = capturedA as q
                val sdk = lookup.c as i0
                e7(
                    sdk.a.d(),
                    sdk.a.a(),
                    capturedB as c2,
                    sdk.a.l.value as a6,
                    sdk.a.h.value as fd,
                    lookup.b_4 as com.chartboost.sdk.c,
                    sdk.a.i.value as oc,
                    sdk.a.b()
                )
            }
            // The new sa instance gets its context before it is passed to na, so na receives a
            // populated config.
            3 -> {
                val context = (capturedA as t8).a
                val config = sa()
                config.a = context
                na(
                    config,
                    (capturedB as ra).a()
                )
            }
            // This kind runs only for its side effect and hands Unit back to the caller.
            4 -> {
                (capturedA as com.google.ads.mediation.chartboost.d).a(capturedB)
                Unit
            }
            // Every argument except the last comes from the wb instance, and each value read is
            // cast to the parameter type b1 expects.
            5 -> {
                val executors = capturedA as wb
                b1(
                    executors.c(),
                    executors.y.value as j9,
                    executors.e(),
                    executors.d(),
                    executors.r.value as o2,
                    (capturedB as u6).a()
                )
            }
            // The tenth argument is passed as a literal null, and the ninth comes from the gd
            // value's a field.
            6 -> {
                val executors = capturedA as wb
                od(
                    executors.a.a,
                    executors.h(),
                    executors.e(),
                    executors.b(),
                    executors.a.b(),
                    executors.i.value as x3,
                    executors.q.value as ad,
                    executors.f(),
                    (capturedB as gd).a.value as lb,
                    null,
                    executors.f.value as w2
                )
            }
            // The captured function is applied to the wb field a, and the result is wrapped in a
            // holder that can be read and replaced atomically.
            7 -> AtomicReference((capturedA as (Any?) -> Any?).invoke((capturedB as wb).a))
            // The same captured t8 instance supplies the first three arguments.
            8 -> {
                qc(
                    (capturedA as t8).a,
                    (capturedA as t8).i.value as c9,
                    (capturedA as t8).h.value as ef,
                    (capturedB as wb).b()
                )
            }
            // The serializer may be null, as the nullable cast allows, and the cache entry then
            // holds null.
            9 -> {
                val holder = capturedA as ClassValueCache<*>
                // The function in holder.compute maps the class in [capturedB] to a serializer, which is
                // then wrapped in a cache entry.
                CacheEntry(
                    (holder.compute as (KClass<*>) -> Any?)
                        .invoke(capturedB as KClass<*>) as KSerializer<*>?
                )
            }
            // The descriptor gets one element per enum constant, in declaration order, and no
            // element is optional. For an enum with constants A and B the element count is 2, with
            // "A" at index 0 and "B" at index 1.
            10 -> {
                val serializer = capturedA as EnumSerializer<*>
                val name = capturedB as String
                val values = serializer.values
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(name, values.size)
                for (entry in values) {
                    descriptor.addElement(entry.name, false)
                }
                descriptor
            }
            else -> {
                // Maps every alternative name of a property to its element index, rejecting duplicates.
                val desc = capturedA as SerialDescriptor
                val json = capturedB as Json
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
                    // An element with no JsonNames annotation, or with more than one, is skipped
                    // and contributes no alternative names.
                    val jsonName = if (jsonNames.size == 1) jsonNames[0] as JsonNames else null
                    if (jsonName != null) {
                        val names = jsonName.names
                        if (names != null) {
                            for (name in names) {
                                // A name already mapped to an earlier element, or repeated within
                                // the same annotation, throws. For example, if element 0 has names
                                // id and key and element 1 also has key, the check throws while
                                // processing element 1 and the message names both properties.
                                if (builder.containsKey(name)) {
                                    throw SerializationException(
                                        "The suggested name '" + name +
                                            "' for property " + desc.getElementName(i) +
                                            " is already one of the names for property " +
                                            desc.getElementName(builder.getValue(name)) + " in " + desc
                                    )
                                }
                                // Each accepted name points to the index of the element that
                                // declared it.
                                builder[name] = i
                            }
                        }
                    }
                }
                // An empty result comes back as the shared immutable empty map rather than the
                // mutable builder.
                if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }
        }
    }
}
