package rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Allows adding and removing Disposables towards the implementing instance.
 */
public interface DisposableContainer {

    /**
     * Atomically removes the given Disposable from this container without disposing it.
     *
     * @param disposable the Disposable to remove, null not allowed
     * @return true if the Disposable was successfully removed
     */
    boolean remove(Disposable disposable);

    /**
     * Atomically adds the given Disposable to this container or disposes it if the
     * container has been disposed.
     *
     * @param disposable the Disposable to add, null not allowed
     * @return true if the container will take care of disposing the Disposable at some point.
     */
    boolean add(Disposable disposable);

    /**
     * Removes and disposes the given Disposable if it is part of this
     * container.
     *
     * @param disposable the Disposable to remove and dispose, null not allowed
     * @return true if the Disposable was successfully removed
     */
    boolean delete(Disposable disposable);
}
