package xm;

import router.ServiceRouter;
import spi.ServiceProvider;

/**
 * Resolves an implementation of a type by trying several lookup mechanisms in turn.
 */
public class NimbleLoader {
    public static NimbleLogger LOG = NimbleLogger.getLogger("NLogger");

    /**
     * Defaults the alias to "nimble".
     */
    public static <T> T load(Class<T> clazz){
        return load(clazz,"nimble");
    }

    public static <T> T load(Class<T> clazz, String name){
        LOG.info("loadGenerator clazz = "+ clazz+",name = "+name);
        if(!"nimble".equals(name) && !"nimble_custom".equals(name)){
            new Throwable("other alias: "+name).printStackTrace();
        }
        //try load custom at first
        T  result = ServiceProvider.loadByAlias(clazz, "nimble_custom").get();
        if(result == null){ //custom not implemented, will now fallback to official
            //then use DRouter result if exists
            result = ServiceRouter.build(clazz).setAlias(name).getService();
            if(result == null){ //if DRouter not work, go last service loader
                result = ServiceProvider.loadByAlias(clazz,name).get();
                if(result == null){
                    //if previous methods not work,resort to ServiceLoader record
                    result = ServiceProvider.load(clazz).get();
                    LOG.info("load by ServiceLoader result = "+result);
                }else{
                    LOG.info("load by ServiceLoader and alias "+name+" result = "+result);
                }

            }else {
                LOG.info("load by DRouter result = "+result);
            }
        }else {
            LOG.info("load by nimble_custom result = "+result);
        }
        return result;
    }
}
