/*
 * Tests the hand-written observable operators through RxJava's test observers: FromIterable,
 * MapObservable, SwitchIfEmpty, ScalarXMap and DeferredAction. Each test subscribes and checks the
 * exact sequence of values and the terminal event.
 */
package operators

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import reactive.DeferredAction

class OperatorsTest {

    @Test
    fun fromIterableEmitsEachItemThenCompletes() {
        FromIterable(listOf(1, 2, 3)).test().assertResult(1, 2, 3)
        FromIterable(emptyList<Int>()).test().assertResult()
        // The items before a null are emitted, and then the stream ends with a
        // NullPointerException instead of completing.
        FromIterable(listOf(1, null)).test().assertValues(1).assertError(NullPointerException::class.java)
    }

    @Test
    fun mapObservableMapsPushedAndFusedItems() {
        MapObservable(FromIterable(listOf(1, 2))) { it * 10 }.test().assertResult(10, 20)
        // concatMap fuses with its upstream, so the items are pulled through poll
        MapObservable(FromIterable(listOf(1, 2))) { it * 10 }
            .concatMap { Observable.just(it + 1) }.test().assertResult(11, 21)
        // A mapper that throws ends the stream with that exception and no values.
        MapObservable<Int, Int>(FromIterable(listOf(1, 2))) { throw IllegalStateException("boom") }
            .test().assertNoValues().assertError(IllegalStateException::class.java)
    }

    @Test
    fun switchIfEmptySwitchesOnlyWhenTheSourceIsEmpty() {
        SwitchIfEmpty(FromIterable(emptyList<Int>()), JustObservable(9)).test().assertResult(9)
        SwitchIfEmpty(JustObservable(1), JustObservable(9)).test().assertResult(1)
        // An error from the source is passed on and not treated as empty, so the fallback is not
        // used.
        SwitchIfEmpty(Observable.error<Int>(IllegalStateException()), JustObservable(9)).test()
            .assertError(IllegalStateException::class.java)
    }

    @Test
    fun scalarXMapMapsTheSingleValue() {
        ScalarXMap.scalarXMap(1) { JustObservable(it + 1) }.test().assertResult(2)
        ScalarXMap.scalarXMap(1) { FromIterable(listOf(it, it)) }.test().assertResult(1, 1)

        val observer = TestObserver<Int>()
        // A scalar source such as JustObservable lets the attempt succeed and subscribes the
        // observer to the mapped result, 3 times 2 = 6; for FromIterable it returns false.
        assertTrue(ScalarXMap.tryScalarXMapSubscribe(JustObservable(3), observer) { JustObservable(it * 2) })
        observer.assertResult(6)
        assertFalse(ScalarXMap.tryScalarXMapSubscribe(FromIterable(listOf(3)), TestObserver<Int>()) { JustObservable(it) })
    }

    @Test
    fun deferredActionSubscribeReturnsTheConnection() {
        val connection = Disposables.empty()
        val action = object : DeferredAction<Int>() {
            // The emitter passed to onSubscribe takes the connection, and subscribe returns that
            // same Disposable.
            override fun onSubscribe(emitter: Consumer<in Disposable>) = emitter.accept(connection)
        }
        assertSame(connection, action.subscribe())
    }
}
