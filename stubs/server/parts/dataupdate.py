"""Stand-in for the version check file and the data update server (the files of the CMS version_check entry).
The version file (config.example/mobile/version.json) is the data file with what the CMS published for it: the
minimum and current app version of the version_check entry (publish=version_check/app?min_version=2.0: an app older
than that minimum must update), each with its update text and store link (store.example, the app's store page). A
database's newer data is published as an entry of the content type named by its resource
(publish=MTRContact_v12/11?Contact_detail=2881 9999: in each table of the database, the rows whose first column is the
entry's uid take the published values of the columns they have). The version file's resources_v12 list
the server's databases, dated as the app ships them, a published one at its last publish (Hong Kong time); its
fareTitles the title of each fare type (the ids the fare tables ask for); and
config.example/data/<resource>.zip is the bundled database (src/main/assets) with the published rows."""
import io
import os
import re
import shutil
import sqlite3
import tempfile
import zipfile
from datetime import datetime, timedelta, timezone

import home
import server

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "..", "src", "main", "assets")
# the databases of the data update server (those its version file lists), by resource name (AppConstants.appIds)
DATABASES = {"mtr_facilities_v12": "E_Info.db", "mtr_bffacilities_v12": "E_Disable.db", "mtr_station_v12": "E_Station.db",
             "MTRContact_v12": "E_Contact.db", "mtr_lr_v12": "lrjp.db", "mtr_exitstrategy_v12": "E_ExitStrategy.db",
             "station_platform_v12": "E_station_platform.db", "jp_platform_v12": "JPPlatform.db"}
PUBLISHED_AT = {}  # resource -> the time of its last publish, yyyyMMddHHmm


def publish_data(request, resource, uid):
    PUBLISHED_AT[resource] = datetime.now(timezone(timedelta(hours=8))).strftime("%Y%m%d%H%M")
    return home.update_entry(request, resource, uid)


def database(resource):
    """The bundled database with the published rows, as bytes."""
    with tempfile.TemporaryDirectory() as folder:
        path = os.path.join(folder, DATABASES[resource])
        shutil.copy(os.path.join(ASSETS, DATABASES[resource]), path)
        db = sqlite3.connect(path)
        for table, in db.execute("SELECT name FROM sqlite_master WHERE type = 'table'").fetchall():
            columns = [row[1] for row in db.execute('PRAGMA table_info("%s")' % table)]
            for (kind, uid), fields in home.PUBLISHED.items():
                named = [c for c in columns[1:] if c in fields] if kind == resource else []
                if named:
                    db.execute('UPDATE "%s" SET %s WHERE "%s" = ?' % (table, ", ".join('"%s" = ?' % c for c in named), columns[0]),
                               [str(fields[c]) for c in named] + [uid])
        db.commit()
        db.close()
        with open(path, "rb") as f:
            return f.read()


def data_file(request, resource):
    if resource not in DATABASES:
        return 404, "text/plain", b"Not found"
    return zipped(DATABASES[resource], database(resource))


def zipped(name, data=None):
    """The database of that name in a zip: the bytes given, else the bundled one (src/main/assets)."""
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w") as z:
        z.write(os.path.join(ASSETS, name), name) if data is None else z.writestr(name, data)
    return 200, "application/zip", out.getvalue()


def version_file(request):
    with open(server.find_file("config.example/mobile/version.json", {}), encoding="utf-8") as f:
        xml = f.read()
    app = next((fields for (kind, uid), fields in home.PUBLISHED.items() if kind == "version_check"), {})
    for tag in ("min_version", "current_version"):
        if tag in app:
            xml = re.sub(r'<%s num="[^"]*"' % tag, '<%s num="%s"' % (tag, app[tag]), xml)
    for resource, at in PUBLISHED_AT.items():
        xml = re.sub(r'(<%s [^>]*last_update_datetime=")\d+' % resource, r"\g<1>" + at, xml)
    # the update's store link: the store's page on this server, which the phone's browser opens as it is given
    xml = xml.replace('googlePlayLink="https://', 'googlePlayLink="http://%s/' % request.headers.get("Host", "localhost"))
    return 200, "text/xml", xml.encode("utf-8")


def register(routes):
    routes.append(("PUT", r"api\.contentstack\.io/v3/content_types/(%s)/entries/(\w+)" % "|".join(DATABASES), publish_data))
    routes.append(("GET", r"config\.example/mobile/version\.json", version_file))
    routes.append(("GET", r"config\.example/data/(\w+)\.zip", data_file))
