/*
 * Turns device sensor readings into a cold Flow of azimuth values. Each collection builds its own
 * calculator and picks a source: the rotation vector sensor when the device has one, otherwise the
 * fused provider. The source starts as collection begins and is stopped when the collector cancels
 * or the flow closes.
 */
package app.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SensorDataSource(context: Context) {
    private val sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    fun azimuthFlow(
        coordinateSystemMapping: CoordinateSystemMapping
    ): Flow<Double> = callbackFlow {
        val calculator = AzimuthCalculator(coordinateSystemMapping)

        val listener: (Double) -> Unit = { azimuth ->
            trySend(azimuth)
        }

        val provider = chooseSensor(sensorManager, calculator, listener)

        provider.start()

        // Keeps the flow open until the collector leaves, then stops the provider so it stops
        // delivering readings.
        awaitClose { provider.stop() }
    }

    private fun chooseSensor(
        sensorManager: SensorManager,
        azimuthCalculator: AzimuthCalculator,
        observer: (Double) -> Unit
    ): AzimuthSource {
        return if (hasSensor(Sensor.TYPE_ROTATION_VECTOR)) {
            RotationVectorProvider(sensorManager, azimuthCalculator, observer)
        } else {
            FusedSensorProvider(sensorManager, azimuthCalculator, observer)
        }
    }

    private fun hasSensor(sensorType: Int): Boolean {
        // A null default sensor means the device lacks that type.
        return sensorManager.getDefaultSensor(sensorType) != null
    }
}
