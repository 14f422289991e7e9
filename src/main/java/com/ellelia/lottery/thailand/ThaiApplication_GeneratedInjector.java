package com.ellelia.lottery.thailand;

public interface ThaiApplication_GeneratedInjector {
   /**
    * Fills the injected members of the given application instance.
    */
   void injectThaiApplication(ThaiApplication thaiApplication);
}
