create table if not exists data (ID integer primary key, Number integer default 0, TableID integer default 0, PartID integer default 0, Ord integer default 0, IsImage integer default 0, Title text default '', Description text default '', Notes text not null default '');
create table if not exists fav (ID integer primary key);
create table if not exists view (ID integer primary key);
create table if not exists Options (key text, Name text);
