package app.injection;

/**
 * RetainedComponentImpl extends this, and its a() and b() methods implement it.
 */
public abstract class ServiceInjectorBase implements la.b_2, qa.a_2.a_3, qa.b_2.d_2, sa.a_2 {
}
