package star.base.report;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoClassArgument;
import star.base.neo.NeoServer;
import star.locale.annotation.StarBean;

/**
 * Stand-in for the host's report manager: creates the simulation's reports.
 */
@StarBean(display = "Reports")
public class ReportManager extends ClientServerObjectManager<Report>
{
    public ReportManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public <T extends Report> T createReport(Class<T> type)
    {
        T report = getObjectRegistry().create(type, this, NeoServer.OBJECTS, null);
        methodToJournal("createReport", new NeoClassArgument(type));
        return report;
    }

    @Override
    public Class<? extends ClientServerObject> getManagedType()
    {
        return Report.class;
    }
}
