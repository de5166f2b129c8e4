package app.viewport

import B0.e0_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class BringIntoViewSuspend(
    private val node: BringIntoViewModifier,
    private val coordinates: e0_2,
    private val boundsProvider: () -> j0.d_2?
) {
    suspend operator fun invoke() {
        val listener: y.k = node.listener
        val item: ProfileItem = ProfileItem(node, coordinates, boundsProvider) // produce el rectangulo a mostrar.
        val rect: j0.d_2? = item() as j0.d_2?
        if (rect != null && !listener.G0(rect, listener.x)) {
            suspendCancellableCoroutine<Unit> { cont ->
                val entry: y.h = y.h(item, cont)
                val t: C.k = listener.t // cola de solicitudes pendientes.
                // The item is evaluated again here, so a null result now resumes at once even
                // though the check above passed.
                val first: j0.d_2? = item() as j0.d_2? // rectangulo del item nuevo.
                if (first == null) {
                    cont.resume(Unit) // si el item nuevo no tiene rectangulo, no hay nada que mostrar.
                } else {
                    cont.invokeOnCancellation { t.a.n(entry) } // al cancelarse, la solicitud sale de la cola.
                    val entries = t.a
                    var sameRequestInProgress: Boolean = false
                    // The scan runs from the newest entry back to index 0, so the new entry goes
                    // after the latest request that covers it.
                    for (index: Int in entries.f - 1 downTo 0) {
                        val other: j0.d_2? = (entries.b[index] as y.h).a.invoke() as j0.d_2? // rectangulo del entry existente
                        if (other != null) {
                            val merged: j0.d_2? = first.d(other) // interseccion de ambos rectangulos.
                            when (merged) {
                                // Example: first (0,0,10,10) and other (0,0,100,100) intersect to
                                // first itself, so other already covers the new rectangle.
                                first -> {
                                    entries.b(index + 1, entry) // se inserta la nueva peticion tras la i.
                                    sameRequestInProgress = true
                                    break
                                }
                            }
                            // Example: first (0,0,10,10) and other (2,2,5,5) intersect to other,
                            // so that entry stays queued and the scan goes on.
                            if (merged != other) {
                                val e: CancellationException = CancellationException(
                                    "bringIntoView call interrupted by a newer, non-overlapping call" // ningun rectangulo contiene al otro: se cancela la solicitud existente.
                                )
                                for (j in entries.f - 1 downTo index) {
                                    (entries.b[j] as y.h).b.cancel(e)
                                }
                            }
                        }
                    }
                    if (!sameRequestInProgress) {
                        entries.b(0, entry) // ninguna solicitud contiene la nueva: va al principio.
                    }
                    if (!listener.y_3) {
                        listener.H0()
                    }
                }
            }
        }
    }
}
