package com.calnedor.dfwc;

// Around-advice closure: state holds the GuideActivity and the join point.
public class GuideActivityClosure extends org.aspectj.a.a.a_2
{
  public GuideActivityClosure(Object[] state)
  {
    super(state);
  }

  /**
   * Ignores handlerArgs and forwards the stored activity and join point to navigateToMainAdvice.
   */
  @Override
  public Object a(Object[] handlerArgs) {
    GuideActivity.navigateToMainAdvice((GuideActivity)this.a[0], (org.aspectj.lang.a_2)this.a[1]);
    return null;
  }
}
