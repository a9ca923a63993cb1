package com.calnedor.dfwc;

// Around-advice closure: state holds the GuideActivity and the join point.
public class GuideActivityClosure extends org.aspectj.runtime.internal.AroundClosure
{
  public GuideActivityClosure(Object[] state)
  {
    super(state);
  }

  /**
   * Ignores handlerArgs and forwards the stored activity and join point to navigateToMainAdvice.
   */
  @Override
  public Object run(Object[] handlerArgs) {
    GuideActivity.navigateToMainAdvice((GuideActivity)this.state[0], (org.aspectj.lang.JoinPoint)this.state[1]);
    return null;
  }
}
