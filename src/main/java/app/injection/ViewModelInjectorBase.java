package app.injection;

/**
 * ViewModelComponentImpl extends this, and its a() returns the view model provider map.
 */
public abstract class ViewModelInjectorBase implements la.d_2, pa.c_2.c_3, sa.a_2 {
}
